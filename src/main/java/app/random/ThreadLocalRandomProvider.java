package app.random;

import app.checks.Checks;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {

	public final RandomStorage storage = new RandomStorage();

	@Override
	public final Random getRandom() {
		// The stored value is checked against null before it is cast to Random.
		Object object = storage.get();
		Checks.checkNotNullExpressionValue(object, "implStorage.get()");
		return (Random) object;
	}
}
