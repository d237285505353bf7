package U;

import B.L0_2;
import java.util.Collections;
import java.util.List;

public final class e_2 {
    /** Option key: the capture types a use case serves. */
    public static final Object a = "camerax.core.useCase.captureTypes";

    private e_2() {
    }

    public static List<?> J(L0_2 useCase) {
        return (List<?>) useCase.g.b(a, Collections.emptyList());
    }
}
