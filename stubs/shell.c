/*
 * Stand-in for the emulator core, the native library "shell". The real core can't be had: this
 * one emulates and renders nothing. It opens the ROM it is given, keeps what it is told (the ROM's
 * size, the last touch, mute) and writes one line per call to the Android log under the tag
 * "shell", so that a run can be read.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static long rom_size = -1;
static int muted;
static int touch_x, touch_y, touch_part;

static void say(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "shell"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_teltenex_photoy2k_WelcomeActivity_loadGame(JNIEnv *env, jobject self, jstring rom, jstring core)
{
	const char *rom_path = (*env)->GetStringUTFChars(env, rom, NULL);
	const char *core_path = (*env)->GetStringUTFChars(env, core, NULL);
	FILE *file = fopen(rom_path, "rb");
	rom_size = -1;
	if (file != NULL) {
		fseek(file, 0, SEEK_END);
		rom_size = ftell(file);
		fclose(file);
		say(env, "loadGame %s (%ld bytes), core %s", rom_path, rom_size, core_path);
	} else {
		say(env, "loadGame %s: cannot open the ROM", rom_path);
	}
	(*env)->ReleaseStringUTFChars(env, rom, rom_path);
	(*env)->ReleaseStringUTFChars(env, core, core_path);
}

JNIEXPORT void JNICALL Java_com_teltenex_photoy2k_WelcomeActivity_unloadGame(JNIEnv *env, jobject self)
{
	rom_size = -1;
	say(env, "unloadGame");
}

JNIEXPORT void JNICALL Java_com_teltenex_photoy2k_GameControlActivity_resumeGame(JNIEnv *env, jobject self)
{
	if (rom_size < 0)
		say(env, "resumeGame: no game loaded");
	else
		say(env, "resumeGame (%ld bytes of ROM, mute %s, last touch %d,%d part %d)", rom_size, muted ? "on" : "off", touch_x, touch_y, touch_part);
}

JNIEXPORT void JNICALL Java_com_teltenex_photoy2k_GameControlActivity_dispatchKeyEventFast(JNIEnv *env, jobject self, jboolean down, jint key)
{
	say(env, "key %d %s", key, down ? "down" : "up");
}

JNIEXPORT void JNICALL Java_com_teltenex_photoy2k_GameControlActivity_setMute(JNIEnv *env, jobject self, jboolean mute)
{
	muted = mute;
	say(env, "mute %s", mute ? "on" : "off");
}

JNIEXPORT void JNICALL Java_com_teltenex_photoy2k_input_InputHandler_changeCoord(JNIEnv *env, jclass type, jint x, jint y, jint part)
{
	touch_x = x;
	touch_y = y;
	touch_part = part;
	say(env, "touch %d,%d part %d", x, y, part);
}
