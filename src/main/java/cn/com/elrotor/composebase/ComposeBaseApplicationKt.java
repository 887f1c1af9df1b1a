/*
 * Exposes one public string constant, privacyPolicyPrefKey, for other code to share.
 */
package cn.com.elrotor.composebase;

import org.jetbrains.annotations.NotNull;

public final class ComposeBaseApplicationKt {
    @NotNull
    public static final String privacyPolicyPrefKey = "privacy_policy_pref_key_v2";
}
