/*
 * Derives a compass heading from accelerometer and magnetic-field readings and passes it to a
 * MagneticChangeListener. Construction fails with IllegalStateException when either sensor is
 * missing, and otherwise registers for both at UI rate; close unregisters. Each event overwrites
 * the latest vector of its kind, and when both vectors yield a rotation matrix, the orientation
 * angles are turned into a heading by toHeading and reported with the event timestamp.
 */
package ru.alneria.sdk.positioning

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Fallback magnetic heading implementation based on accelerometer and magnetic field sensors
 */
internal class MagneticHeadingFallbackImpl(
    private val sensorManager: SensorManager,
    private val listener: MagneticChangeListener,
) : SensorEventListener, AutoCloseable {

    private val geoData = FloatArray(3)
    private val magneticData = FloatArray(3)

    private val rotationMatrix = FloatArray(16)
    private val orientationVector = FloatArray(3)
    /**
     * Timestamp of the last reported heading; null until the first report.
     */
    private var eventTimestamp: Long? = null

    init {
        val accelerometer =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                ?: error("Accelerometer sensor is unavailable")
        val magnetic =
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                ?: error("Magnetic sensor is unavailable")

        sensorManager.registerListener(
            this, accelerometer, SensorManager.SENSOR_DELAY_UI
        )
        sensorManager.registerListener(
            this, magnetic, SensorManager.SENSOR_DELAY_UI
        )
    }

    override fun onSensorChanged(event: SensorEvent) {
        val targetArray = when (event.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> magneticData
            Sensor.TYPE_ACCELEROMETER -> geoData
            else -> return
        }
        // Copies only the first three values into the reused arrays, so no allocation happens per
        // event.
        System.arraycopy(event.values, 0, targetArray, 0, targetArray.size)

        val lastEventTimestamp = eventTimestamp
        // Events not newer than the last report are skipped; getRotationMatrix returns false on
        // degenerate input such as free fall, and then nothing is reported.
        if ((lastEventTimestamp == null || lastEventTimestamp < event.timestamp) &&
            SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                geoData,
                magneticData
            )
        ) {
            SensorManager.getOrientation(rotationMatrix, orientationVector)
            val heading = toHeading(orientationVector)
            // No accuracy is available from these sensors, so the second argument is null.
            listener.onValueChanged(heading, null, event.timestamp)
            eventTimestamp = event.timestamp
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun close() {
        sensorManager.unregisterListener(this)
    }
}
