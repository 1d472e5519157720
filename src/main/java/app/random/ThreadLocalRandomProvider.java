/*
 * Supplies the Random held in its RandomStorage on each call; if the storage returns null, the
 * Kotlin null check throws, naming implStorage.get().
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {

	public final RandomStorage storage = new RandomStorage();

	@Override
	public final Random getRandom() {
		Object object = storage.get();
		Intrinsics.checkNotNullExpressionValue(object, "implStorage.get()");
		return (Random) object;
	}
}
