package com.jd.lib.login;

/**
 * The module's login screen, opened by the host's login deep link and by the phone-login pages
 * going back. It is the sign-in screen: it hosts the LoginFragment and, once signed in, closes and
 * tells the host's login observer.
 */
public class LoginActivity extends ChinaMobileLoginActivity {
}
