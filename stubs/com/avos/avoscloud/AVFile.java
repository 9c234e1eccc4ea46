// Stand-in for the LeanCloud SDK and its cloud: keeps the data in a local store. A file is
// "uploaded" by copying it into files/avoscloud/files/ and its URL is a file: URL.
package com.avos.avoscloud;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AVFile {
    private final String name;
    private final String url;

    AVFile(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /** Copies the file into the store at once. */
    public static AVFile withAbsoluteLocalPath(String name, String path) throws FileNotFoundException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new FileNotFoundException(path);
        }
        File copy = new File(LocalStore.filesFolder(), LocalStore.randomHex(16) + "-" + name);
        try {
            LocalStore.writeAll(copy, LocalStore.readAll(source));
        } catch (IOException e) {
            throw new IllegalStateException("cannot copy " + path, e);
        }
        return new AVFile(name, Uri.fromFile(copy).toString());
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
