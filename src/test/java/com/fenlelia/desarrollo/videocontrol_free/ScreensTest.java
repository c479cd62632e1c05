/*
 * Drives the app's screens under Robolectric, building each next activity from the intent the
 * previous one started. One test sets the connection and sound preferences on the settings screen,
 * comes back to the main screen and checks that pressing connect delivers a message to a local
 * Robot socket. The other opens each of the five info screens in turn from the info menu and
 * checks its text.
 */
package com.fenlelia.desarrollo.videocontrol_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlelia.desarrollo.videocontrol_free.info.ComoConectar;
import com.fenlelia.desarrollo.videocontrol_free.info.ComoConectarArduino;
import com.fenlelia.desarrollo.videocontrol_free.info.ComoProgramarArduino;
import com.fenlelia.desarrollo.videocontrol_free.info.DiscripcionDeLasTeclas;
import com.fenlelia.desarrollo.videocontrol_free.info.InfoActivity;
import com.fenlelia.desarrollo.videocontrol_free.info.SobreLaAplicacion;
import com.fenlelia.desarrollo.videocontrol_free.menu.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen and the info screens, opened from the main screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsChosenOnTheScreenAreWhereTheMainScreenSendsAndWhatItShows() throws Exception {
        // Created first, so its socket's port can be written into the "puerto" preference.
        Robot robot = new Robot();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The panel is still hidden at this point, before the "soundef" checkbox is ticked below.
        assertEquals(View.GONE, main.findViewById(R.id.soundEffectPanel).getVisibility());
        main.findViewById(R.id.buttonMenu).performClick();
        // The menu button finishes the main screen, so a new MainActivity must later be built from
        // the intent that settings starts.
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The robot listens on 127.0.0.1 only: the local address ::1 would not reach it.
        ((EditTextPreference) settings.findPreference("ipinterna")).setText("::1");
        ((EditTextPreference) settings.findPreference("ipexterna")).setText("127.0.0.1");
        ((CheckBoxPreference) settings.findPreference("ipselected")).setChecked(true);
        ((EditTextPreference) settings.findPreference("puerto")).setText(String.valueOf(robot.socket.getLocalPort()));
        ((CheckBoxPreference) settings.findPreference("soundef")).setChecked(true);
        // Leaving settings starts MainActivity. That intent builds the main screen that then reads
        // the saved preferences.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        main = robot.started(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        // Now shown because "soundef" was set to true above.
        assertEquals(View.VISIBLE, main.findViewById(R.id.soundEffectPanel).getVisibility());
        main.findViewById(R.id.buttonCon).performClick();
        // The robot must receive the device id followed by "002" as a single string.
        assertEquals(Robot.deviceId() + "002", robot.receive());
    }

    @Test
    public void infoButtonsOpenTheFiveScreensWithTheirTexts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonInfo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The buttons are the children of the first view in the content frame, in the order the
        // arrays below follow.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);

        // Both arrays are matched by index: button i must open screens[i], which must show
        // texts[i].
        Class<?>[] screens = {SobreLaAplicacion.class, ComoConectar.class, ComoConectarArduino.class, ComoProgramarArduino.class, DiscripcionDeLasTeclas.class};
        int[] texts = {R.string.text_description, R.string.como_conectar_text, R.string.conectar_arduino_text, R.string.programar_arduino_text, R.string.teclas_text};
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            intent = shadowOf(info).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // asSubclass gives buildActivity the Class<? extends Activity> it needs, since the
            // array is typed Class<?>.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // getText returns a CharSequence, so toString is needed for an equality check against
            // the String resource.
            assertEquals(screen.getString(texts[i]), ((TextView) scroll.getChildAt(0)).getText().toString());
        }
    }
}
