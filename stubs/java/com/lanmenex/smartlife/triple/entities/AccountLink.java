// Stand-in for the account-linking service's answer (the triple part's AccountLink); the stand-in
// TripleManager never gives one, as no account can be linked here.
package com.lanmenex.smartlife.triple.entities;

public class AccountLink {
}
