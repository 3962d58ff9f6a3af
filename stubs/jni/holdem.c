/*
 * Stand-in for the Holdem game engine (libHoldem.so), for running GameActivity off a device.
 * It does no game work: each native that GameView calls writes its name and values to
 * android.util.Log under the tag "Holdem", as name(value, ...), and does nothing else.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void add(char *line, size_t *n, size_t size, const char *fmt, ...)
{
	va_list ap;
	va_start(ap, fmt);
	*n += vsnprintf(line + *n, size - *n, fmt, ap);
	va_end(ap);
	if (*n >= size)
		*n = size - 1;
}

/* types: i int, z boolean, S String, B byte[] (UTF-8 text), I int[], J long[] */
static void say(JNIEnv *env, const char *name, const char *types, ...)
{
	char line[8192];
	size_t n = 0;
	va_list ap;
	add(line, &n, sizeof line, "%s(", name);
	va_start(ap, types);
	for (const char *t = types; *t; t++) {
		if (t != types)
			add(line, &n, sizeof line, ", ");
		if (*t == 'i') {
			add(line, &n, sizeof line, "%d", va_arg(ap, int));
		} else if (*t == 'z') {
			add(line, &n, sizeof line, "%s", va_arg(ap, int) ? "true" : "false");
		} else if (*t == 'S') {
			jstring s = va_arg(ap, jstring);
			const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
			add(line, &n, sizeof line, c ? "\"%s\"" : "null", c);
			if (c)
				(*env)->ReleaseStringUTFChars(env, s, c);
		} else if (*t == 'B') {
			jbyteArray a = va_arg(ap, jbyteArray);
			jbyte *b = (*env)->GetByteArrayElements(env, a, NULL);
			add(line, &n, sizeof line, "\"%.*s\"", (int)(*env)->GetArrayLength(env, a), (const char *)b);
			(*env)->ReleaseByteArrayElements(env, a, b, JNI_ABORT);
		} else {
			jarray a = va_arg(ap, jarray);
			add(line, &n, sizeof line, "[");
			for (jsize k = 0; k < (*env)->GetArrayLength(env, a); k++) {
				jint i = 0;
				jlong l = 0;
				if (*t == 'I')
					(*env)->GetIntArrayRegion(env, a, k, 1, &i);
				else
					(*env)->GetLongArrayRegion(env, a, k, 1, &l);
				add(line, &n, sizeof line, "%s%lld", k ? ", " : "", (long long)(*t == 'I' ? i : l));
			}
			add(line, &n, sizeof line, "]");
		}
	}
	va_end(ap);
	add(line, &n, sizeof line, ")");

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "Holdem"), (*env)->NewStringUTF(env, line));
}

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_obrerio_game_GameView_##name

NATIVE(nativeInit)(JNIEnv *e, jclass c, jint market, jint language, jstring path, jstring account,
		jstring device, jstring gcm, jint width, jint height, jint os, jboolean debug)
{
	say(e, "nativeInit", "iiSSSSiiiz", market, language, path, account, device, gcm, width, height, os, debug);
}
NATIVE(nativeSurfaceCreated)(JNIEnv *e, jclass c) { say(e, "nativeSurfaceCreated", ""); }
NATIVE(nativeResize)(JNIEnv *e, jclass c, jint w, jint h) { say(e, "nativeResize", "ii", w, h); }
NATIVE(nativeRender)(JNIEnv *e, jclass c) { say(e, "nativeRender", ""); }
NATIVE(nativeBackPress)(JNIEnv *e, jclass c) { say(e, "nativeBackPress", ""); }
NATIVE(nativeDestroy)(JNIEnv *e, jclass c) { say(e, "nativeDestroy", ""); }
NATIVE(nativeLogoutResult)(JNIEnv *e, jclass c) { say(e, "nativeLogoutResult", ""); }
NATIVE(nativeFBShare)(JNIEnv *e, jclass c, jint result) { say(e, "nativeFBShare", "i", result); }
NATIVE(nativeInputboxResult)(JNIEnv *e, jclass c, jbyteArray text) { say(e, "nativeInputboxResult", "B", text); }
NATIVE(nativeInputboxUpdate)(JNIEnv *e, jclass c, jbyteArray text) { say(e, "nativeInputboxUpdate", "B", text); }
NATIVE(nativeSnsLogin)(JNIEnv *e, jclass c, jstring id, jstring name, jstring email, jint gender, jint sns)
{
	say(e, "nativeSnsLogin", "SSSii", id, name, email, gender, sns);
}
NATIVE(nativeFBFriend)(JNIEnv *e, jclass c, jlongArray ids, jbyteArray names, jintArray genders,
		jstring pictures, jintArray appUsers)
{
	say(e, "nativeFBFriend", "JBISI", ids, names, genders, pictures, appUsers);
}
NATIVE(nativeItemResult)(JNIEnv *e, jclass c, jstring transaction, jstring product, jstring signedData,
		jstring signature, jstring publicKey)
{
	say(e, "nativeItemResult", "SSSSS", transaction, product, signedData, signature, publicKey);
}
NATIVE(nativeItemDialogHide)(JNIEnv *e, jclass c) { say(e, "nativeItemDialogHide", ""); }
NATIVE(nativeGameInputClosed)(JNIEnv *e, jclass c, jstring text, jint result)
{
	say(e, "nativeGameInputClosed", "Si", text, result);
}
