// Stand-in for the account-linking service's answer (the triple part's AccountLink): whether the
// account is linked, and where to link it (the Alexa app's link, or the web login as fallback). The
// stand-in TripleManager never gives one, as no account can be linked here.
package com.lanmenex.smartlife.triple.entities;

public class AccountLink {
    private boolean linked;
    private String alexaAppUrl;
    private String lwaFallbackUrl;

    public boolean isLinked() {
        return linked;
    }

    public String getAlexaAppUrl() {
        return alexaAppUrl;
    }

    public String getLwaFallbackUrl() {
        return lwaFallbackUrl;
    }
}
