package L;

import B.L0_2;
import G.OptionsConfig;
import G.S0_2;
import G.V0_2;
import android.util.Range;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    private f_2() {
    }

    /** For each use case, its camera config (with the target high-speed rate) and its defaults. */
    public static Map<Object, Object> u(ArrayList<L0_2> useCases, V0_2 cameraFactory, u.S_2 defaults,
            Range<?> targetHighSpeedFrameRate) {
        HashMap<Object, Object> configs = new HashMap<>();
        for (L0_2 useCase : useCases) {
            OptionsConfig cameraConfig = cameraFactory.b(useCase.g.q());
            cameraConfig.a.put(S0_2.y, targetHighSpeedFrameRate);
            configs.put(useCase, new e_2(cameraConfig, defaults.a(useCase.g.q())));
        }
        return configs;
    }

    /** A use case serving more than one capture type shares its stream. */
    public static boolean z(L0_2 useCase) {
        return U.e_2.J(useCase).size() > 1;
    }
}
