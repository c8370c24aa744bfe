package j;

/** The host's tips for the game. */
public interface h_2 {
    void bmTipsShow(String json);
}
