/*
 * libencipher: 加密存储的登录名和密码（EncryptHelper的本地方法）
 *
 * enciphering: the string's (modified) UTF-8 bytes are XORed with a keystream and written as lower-case hex,
 * so the result is safe to keep in SharedPreferences. The keystream comes from a 64-bit generator seeded
 * from the key and a 4-byte nonce; the nonce (new on every call) is the first 8 hex digits of the output.
 * deciphering reverses it. NULL, "" or a value that is not ours gives "".
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static const unsigned char KEY[] = "dccj-encipher-key-7f3a91c4e02d";

#define NONCE_LEN 4

static uint64_t seed(const unsigned char *nonce)
{
	/* FNV-1a over key and nonce */
	uint64_t h = 1469598103934665603ULL;
	size_t i;
	for (i = 0; i < sizeof(KEY) - 1; i++) {
		h = (h ^ KEY[i]) * 1099511628211ULL;
	}
	for (i = 0; i < NONCE_LEN; i++) {
		h = (h ^ nonce[i]) * 1099511628211ULL;
	}
	return h;
}

static unsigned char next_byte(uint64_t *state)
{
	/* xorshift64* */
	uint64_t x = *state;
	x ^= x >> 12;
	x ^= x << 25;
	x ^= x >> 27;
	*state = x;
	return (unsigned char) ((x * 2685821657736338717ULL) >> 56);
}

static void xor_stream(unsigned char *buf, size_t len, const unsigned char *nonce)
{
	uint64_t state = seed(nonce);
	size_t i;
	if (state == 0) {
		state = 1;
	}
	for (i = 0; i < len; i++) {
		buf[i] ^= next_byte(&state);
	}
}

static int hex_value(char c)
{
	if (c >= '0' && c <= '9') return c - '0';
	if (c >= 'a' && c <= 'f') return c - 'a' + 10;
	if (c >= 'A' && c <= 'F') return c - 'A' + 10;
	return -1;
}

static void make_nonce(unsigned char *nonce)
{
	static uint32_t counter = 0;
	struct timespec ts;
	uint32_t n;
	clock_gettime(CLOCK_REALTIME, &ts);
	n = (uint32_t) ts.tv_nsec ^ ((uint32_t) ts.tv_sec * 2654435761U) ^ (++counter * 40503U);
	nonce[0] = (unsigned char) (n >> 24);
	nonce[1] = (unsigned char) (n >> 16);
	nonce[2] = (unsigned char) (n >> 8);
	nonce[3] = (unsigned char) n;
}

JNIEXPORT jstring JNICALL Java_com_pelvorio_dccj_utilties_EncryptHelper_enciphering(JNIEnv *env, jclass clazz, jstring inStr)
{
	static const char HEX[] = "0123456789abcdef";
	const char *utf;
	size_t len, total, i;
	unsigned char *buf;
	char *out;
	jstring result;

	if (inStr == NULL) {
		return (*env)->NewStringUTF(env, "");
	}
	utf = (*env)->GetStringUTFChars(env, inStr, NULL);
	if (utf == NULL) {
		return NULL; /* OutOfMemoryError pending */
	}
	len = strlen(utf);
	if (len == 0) {
		(*env)->ReleaseStringUTFChars(env, inStr, utf);
		return (*env)->NewStringUTF(env, "");
	}

	total = NONCE_LEN + len;
	buf = malloc(total);
	out = malloc(total * 2 + 1);
	if (buf == NULL || out == NULL) {
		free(buf);
		free(out);
		(*env)->ReleaseStringUTFChars(env, inStr, utf);
		return (*env)->NewStringUTF(env, "");
	}
	make_nonce(buf);
	memcpy(buf + NONCE_LEN, utf, len);
	(*env)->ReleaseStringUTFChars(env, inStr, utf);
	xor_stream(buf + NONCE_LEN, len, buf);

	for (i = 0; i < total; i++) {
		out[i * 2] = HEX[buf[i] >> 4];
		out[i * 2 + 1] = HEX[buf[i] & 0x0f];
	}
	out[total * 2] = '\0';
	result = (*env)->NewStringUTF(env, out);
	free(buf);
	free(out);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_pelvorio_dccj_utilties_EncryptHelper_deciphering(JNIEnv *env, jclass clazz, jstring outStr)
{
	const char *hex;
	size_t hexLen, total, i;
	unsigned char *buf;
	jstring result;

	if (outStr == NULL) {
		return (*env)->NewStringUTF(env, "");
	}
	hex = (*env)->GetStringUTFChars(env, outStr, NULL);
	if (hex == NULL) {
		return NULL; /* OutOfMemoryError pending */
	}
	hexLen = strlen(hex);
	/* not ours (empty, odd length or no room for the nonce) */
	if (hexLen % 2 != 0 || hexLen <= NONCE_LEN * 2) {
		(*env)->ReleaseStringUTFChars(env, outStr, hex);
		return (*env)->NewStringUTF(env, "");
	}

	total = hexLen / 2;
	buf = malloc(total + 1);
	if (buf == NULL) {
		(*env)->ReleaseStringUTFChars(env, outStr, hex);
		return (*env)->NewStringUTF(env, "");
	}
	for (i = 0; i < total; i++) {
		int hi = hex_value(hex[i * 2]);
		int lo = hex_value(hex[i * 2 + 1]);
		if (hi < 0 || lo < 0) {
			free(buf);
			(*env)->ReleaseStringUTFChars(env, outStr, hex);
			return (*env)->NewStringUTF(env, "");
		}
		buf[i] = (unsigned char) ((hi << 4) | lo);
	}
	(*env)->ReleaseStringUTFChars(env, outStr, hex);

	xor_stream(buf + NONCE_LEN, total - NONCE_LEN, buf);
	buf[total] = '\0';
	result = (*env)->NewStringUTF(env, (const char *) (buf + NONCE_LEN));
	free(buf);
	return result;
}
