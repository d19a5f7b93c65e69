package unnamed;

/**
 * R8-outlined throw helpers (no library holds them): each throws the exception its name says.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void instantiationFailed(String message, Class<?> modelClass, Throwable cause) {
        throw new RuntimeException(message + modelClass, cause);
    }
}
