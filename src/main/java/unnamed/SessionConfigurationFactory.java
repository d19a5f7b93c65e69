/*
 * Builds a camera2 SessionConfiguration by passing the session type, the output configurations,
 * the executor that runs callbacks and the state callback straight to the platform constructor.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class SessionConfigurationFactory {
    public static SessionConfiguration createSessionConfiguration(int sessionType, List outputs, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        return new SessionConfiguration(sessionType, outputs, executor, stateCallback);
    }
}
