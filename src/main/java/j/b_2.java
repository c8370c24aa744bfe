package j;

/** The host's sandbox callback. */
public interface b_2 {
    void minWindow(boolean isMin, boolean isLandscape, c_2<Integer> result);
}
