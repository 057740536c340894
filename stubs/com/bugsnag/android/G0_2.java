// Stand-in for the crash reporter's (Bugsnag's) session store, under its R8 name: d lists the
// stored files, b deletes delivered ones, a keeps ones for a later attempt.
package com.bugsnag.android;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class G0_2 {
    public final File directory;
    public final List<File> kept = new ArrayList<>();

    public G0_2(File directory) {
        this.directory = directory;
    }

    public List<File> d() {
        List<File> files = new ArrayList<>();
        File[] stored = directory.listFiles();
        if (stored != null) {
            for (File file : stored) {
                if (!kept.contains(file)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    public void b(Collection<File> files) {
        for (File file : files) {
            file.delete();
            kept.remove(file);
        }
    }

    public void a(Collection<File> files) {
        kept.addAll(files);
    }
}
