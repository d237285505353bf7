package U;

import B.UseCase;
import java.util.Collections;
import java.util.List;

public final class UseCaseCaptureTypes {
    /** Option key: the capture types a use case serves. */
    public static final Object a = "camerax.core.useCase.captureTypes";

    private UseCaseCaptureTypes() {
    }

    public static List<?> J(UseCase useCase) {
        return (List<?>) useCase.g.b(a, Collections.emptyList());
    }
}
