/*
 * Encrypts and decrypts strings with AES in CBC mode, using keys held in the Android Keystore
 * under a caller-chosen alias. Encryption base64-encodes the text, encrypts it, and returns the
 * 16-byte IV followed by the ciphertext. Decryption splits that layout apart, loads the alias's
 * key and reverses both steps. Both methods log any exception and return an empty result instead
 * of throwing.
 */
package com.wellarix.data.system

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import java.security.KeyStore
import ok.ErrorLogger as Timber

class Cryptor {
    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
        private const val INITIALIZATION_VECTOR_SIZE = 16
    }

    private val keyStore by lazy {
        // load(null) initialises the Android Keystore, which needs no stream or password.
        KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
    }

    @Suppress("DEPRECATION")
    private fun createSecretKey(alias: String): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        // The key's block mode and padding match TRANSFORMATION; the Keystore rejects a cipher
        // using a mode or padding the key was not built for.
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )

        return keyGenerator.generateKey()
    }

    /**
     * Encrypts a [text] using AES, the text is converted to base64 before encryption.
     * The result is the IV followed by the encrypted bytes.
     */
    fun encrypt(alias: String, text: String): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Each call generates a new key under the alias; decryption uses whatever key the alias
        // holds at that time.
        val secretKey = createSecretKey(alias)
        return try {
            // No IV is passed, so the cipher generates a random one, which cipher.iv reads back.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val base64EncodedText = Base64.encode(text.toByteArray(), Base64.DEFAULT)
            val encrypted = cipher.doFinal(base64EncodedText)
            cipher.iv + encrypted
        } catch (e: Exception) {
            Timber.forTag("CryptorTag").e()
            byteArrayOf()
        }
    }

    /**
     * Decrypts a [encryptedBytes] using AES
     */
    fun decrypt(alias: String, encryptedBytes: ByteArray): String =
        try {
            // Example: a 48-byte input splits into a 16-byte IV and 32 bytes of ciphertext.
            val iv = encryptedBytes.take(INITIALIZATION_VECTOR_SIZE).toByteArray()
            val data = encryptedBytes.drop(INITIALIZATION_VECTOR_SIZE).toByteArray()

            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(
                Cipher.DECRYPT_MODE,
                (keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry).secretKey,
                IvParameterSpec(iv)
            )

            val decrypted = cipher.doFinal(data)
            // Undoes the base64 step and decodes as UTF-8, matching toByteArray in encrypt.
            String(Base64.decode(decrypted, Base64.DEFAULT))
        } catch (e: Exception) {
            Timber.forTag("CryptorTag").e()
            String(byteArrayOf())
        }
}
