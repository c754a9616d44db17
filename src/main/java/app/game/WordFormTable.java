package app.game;

import java.util.Arrays;
import java.util.List;

/**
 * Rank words shown in the cat popup, chosen by the cat's amount.
 */
public class WordFormTable {
    /** Clan ids whose cats have a rank. */
    public static final List<Integer> indexes = Arrays.asList(1, 2, 3, 4);

    /** One row per amount: [0] the female form, [1] the male form. */
    public static final String[][] wordPairs = {
            {"Новенькая", "Новенький"},
            {"Младшая", "Младший"},
            {"Старшая", "Старший"},
            {"Главная", "Главный"},
    };
}
