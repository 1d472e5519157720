/*
 * native-lib: the settings that BaseApplication reads through its native methods.
 * The server address and the keys come from this machine's environment:
 *   API_BASE_URL  the API base URL, ending in "/" (default http://127.0.0.1:8080/)
 *   API_KEY       the X-API-KEY header value (default local-api-key)
 *   APP_KEY       the app key (default local-app-key)
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL && value[0] != '\0' ? value : fallback);
}

JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_rashanbox_BaseApplication_baseurl(JNIEnv *env, jclass cls) {
    return setting(env, "API_BASE_URL", "http://127.0.0.1:8080/");
}

JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_rashanbox_BaseApplication_appkey(JNIEnv *env, jclass cls) {
    return setting(env, "APP_KEY", "local-app-key");
}

JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_rashanbox_BaseApplication_apikey(JNIEnv *env, jclass cls) {
    return setting(env, "API_KEY", "local-api-key");
}
