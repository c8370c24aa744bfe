package j;

/** A result handed back later. */
public interface c_2<T> {
    void onResult(T params);
}
