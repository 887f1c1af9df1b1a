// Stand-in for the app's native library class (cn.com.elrotor.jni.Jni, native code that can't be had here).
// pKeyFromJNI returns the SM2 public key (uncompressed point, hex) that push and monitor reports are encrypted
// with. This stand-in carries a key pair made for the back-end stand-in; its private key (hex) is
// 009f9b395a9abb35eca45f23b50db86a2f17b124329bac1623b7950b1f93e8e610.
package cn.com.elrotor.jni;

public class Jni {
    public String pKeyFromJNI() {
        return "049b5c4164c392b58df6190b6346c87220d24f69dfa7c12d7e430b15b37b2ce156e56989a3fb70f1644d5a2bde9e3389a5a256585574dfea6afc1d98052febba8a";
    }
}
