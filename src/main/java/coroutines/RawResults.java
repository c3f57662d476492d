// Hands on to kotlin.Result: seen from Java, a Result parameter arrives in its raw form.
package coroutines;

final class RawResults implements RawResult {
    @Override
    public Object of(Object raw) {
        return raw;
    }
}
