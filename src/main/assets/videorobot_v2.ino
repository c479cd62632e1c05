// Video robot sketch: reads the 3-digit codes that reach the serial line (the robot's Bluetooth
// module on pins 0 and 1, 9600 baud) and drives the two motors and the light.
// 100 stop, 101 forward, 102 right, 103 left, 104 back, 204 light on, 205 light off.

const int LEFT_FORWARD = 5;
const int LEFT_BACK = 6;
const int RIGHT_FORWARD = 9;
const int RIGHT_BACK = 10;
const int LIGHT = 13;

char code[4];
int digits = 0;

void drive(int leftForward, int leftBack, int rightForward, int rightBack) {
  digitalWrite(LEFT_FORWARD, leftForward);
  digitalWrite(LEFT_BACK, leftBack);
  digitalWrite(RIGHT_FORWARD, rightForward);
  digitalWrite(RIGHT_BACK, rightBack);
}

void doCode(int value) {
  switch (value) {
    case 100: drive(LOW, LOW, LOW, LOW); break;
    case 101: drive(HIGH, LOW, HIGH, LOW); break;
    case 102: drive(HIGH, LOW, LOW, HIGH); break;
    case 103: drive(LOW, HIGH, HIGH, LOW); break;
    case 104: drive(LOW, HIGH, LOW, HIGH); break;
    case 204: digitalWrite(LIGHT, HIGH); break;
    case 205: digitalWrite(LIGHT, LOW); break;
  }
}

void setup() {
  Serial.begin(9600);
  pinMode(LEFT_FORWARD, OUTPUT);
  pinMode(LEFT_BACK, OUTPUT);
  pinMode(RIGHT_FORWARD, OUTPUT);
  pinMode(RIGHT_BACK, OUTPUT);
  pinMode(LIGHT, OUTPUT);
  drive(LOW, LOW, LOW, LOW);
}

void loop() {
  while (Serial.available() > 0) {
    char c = Serial.read();
    // Anything but a digit starts a new code.
    if (c < '0' || c > '9') {
      digits = 0;
      continue;
    }
    code[digits++] = c;
    if (digits == 3) {
      code[3] = '\0';
      doCode(atoi(code));
      digits = 0;
    }
  }
}
