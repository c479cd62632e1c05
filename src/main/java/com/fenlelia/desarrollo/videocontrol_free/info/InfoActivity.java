/*
 * Acts as an info menu: it loads info_layout, and each public onClick method, which takes the
 * clicked View so a layout can bind it by name, opens one of five info screens through an explicit
 * Intent to that screen's class. Each opened screen stacks above this one, so going back returns
 * to this menu.
 */
package com.fenlelia.desarrollo.videocontrol_free.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenlelia.desarrollo.videocontrol_free.R;

public class InfoActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_layout);
        init();
    }

    private void init()
    {

    }

    public void onClickSobreApp(View v)
    {
        Intent intent = new Intent(this,SobreLaAplicacion.class);
        startActivity(intent);
    }
    public void onClickComoCon(View v)
    {
        Intent intent = new Intent(this,ComoConectar.class);
        startActivity(intent);
    }
    public void onClickComoConArd(View v)
    {
        Intent intent = new Intent(this,ComoConectarArduino.class);
        startActivity(intent);
    }
    public void onClickComoProg(View v)
    {
        Intent intent = new Intent(this,ComoProgramarArduino.class);
        startActivity(intent);
    }
    public void onClickTeclas(View v)
    {
        Intent intent = new Intent(this,DiscripcionDeLasTeclas.class);
        startActivity(intent);

    }

}
