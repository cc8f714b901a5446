package common;

/**
 * The sign-in result type of signin.SignInClientCallbacks (no public counterpart in play-services-base).
 */
public interface AuthResult {
}
