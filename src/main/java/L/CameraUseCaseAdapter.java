package L;

import B.UseCase;
import G.OptionsConfig;
import G.UseCaseConfig;
import G.UseCaseConfigFactory;
import android.util.Range;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CameraUseCaseAdapter {
    private CameraUseCaseAdapter() {
    }

    /** For each use case, its camera config (with the target high-speed rate) and its defaults. */
    public static Map<Object, Object> u(ArrayList<UseCase> useCases, UseCaseConfigFactory cameraFactory, u.Camera2UseCaseConfigFactory defaults,
            Range<?> targetHighSpeedFrameRate) {
        HashMap<Object, Object> configs = new HashMap<>();
        for (UseCase useCase : useCases) {
            OptionsConfig cameraConfig = cameraFactory.b(useCase.g.q());
            // Written after the factory options, so the target high-speed rate overrides any
            // factory value for key y; each use case gets its own config.
            cameraConfig.a.put(UseCaseConfig.y, targetHighSpeedFrameRate);
            configs.put(useCase, new ConfigPair(cameraConfig, defaults.a(useCase.g.q())));
        }
        return configs;
    }

    /** A use case serving more than one capture type shares its stream. */
    public static boolean z(UseCase useCase) {
        return U.UseCaseCaptureTypes.J(useCase).size() > 1;
    }
}
