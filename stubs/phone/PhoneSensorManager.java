/*
 * Stand-in for the phone's orientation sensor: Robolectric's sensor manager has no sensors, so
 * this shadow supplies the orientation sensor when it is asked for. Readings are sent to the
 * registered listeners with ShadowSensorManager.sendSensorEventToListeners.
 */
package phone;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@Implements(SensorManager.class)
public class PhoneSensorManager extends ShadowSensorManager {

	@Implementation
	protected Sensor getDefaultSensor(int type) {
		Sensor sensor = super.getDefaultSensor(type);
		// Only orientation is supplied. Other types give null unless they were added, whatever a
		// device has.
		if (sensor == null && type == Sensor.TYPE_ORIENTATION) {
			sensor = ShadowSensor.newInstance(type);
			addSensor(sensor);
		}
		return sensor;
	}

}
