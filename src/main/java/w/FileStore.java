package w;

/** Stores a text file in the files folder. */
public final class FileStore {
    public static void putString(String name, String text) {
        storage.FileStore.writeFile(name, text);
    }
}
