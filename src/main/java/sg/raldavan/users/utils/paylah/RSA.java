package sg.raldavan.users.utils.paylah;

import android.content.Context;
import android.util.Base64;

import sg.raldavan.users.database.AppData;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * RSA for the PayLah key exchange: encrypt() seals the client's one-time AES key for the gateway,
 * decrypt() opens the gateway's one-time key. The keys are the ones the site settings deliver and
 * HomeActivity stores: PAYLAH_PUBLIC_KEY (X.509) and PAYLAH_PRIVATE_KEY (PKCS#8), both Base64.
 * Padding is OAEP with SHA-256 and MGF1-SHA-256; the text in and out of the cipher is UTF-8, the
 * ciphertext Base64 without breaks.
 */
public class RSA {
    private static final OAEPParameterSpec OAEP = new OAEPParameterSpec("SHA-256", "MGF1",
            MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
    private final PrivateKey privateKey;
    private final PublicKey publicKey;

    public RSA(Context context) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(AppData.getString(context, "PAYLAH_PRIVATE_KEY"), Base64.DEFAULT)));
        publicKey = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(AppData.getString(context, "PAYLAH_PUBLIC_KEY"), Base64.DEFAULT)));
    }

    public String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, OAEP);
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey, OAEP);
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
