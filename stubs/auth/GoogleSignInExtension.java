// Stand-in for Google sign-in's options extension type; the app adds none.
package auth;

public class GoogleSignInExtension {
}
