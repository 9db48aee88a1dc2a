// Stand-in for the account-linking service's answer (the triple part's AccountLink): whether the
// account is linked, and where to link it (the Alexa app's link, or the web login as fallback). The
// stand-in TripleManager gives it for the status only: not linked, with the web login.
package com.lanmenex.smartlife.triple.entities;

public class AccountLink {
    private boolean linked;
    private String alexaAppUrl;
    private String lwaFallbackUrl;

    public AccountLink(boolean linked, String lwaFallbackUrl) {
        this.linked = linked;
        this.lwaFallbackUrl = lwaFallbackUrl;
    }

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
