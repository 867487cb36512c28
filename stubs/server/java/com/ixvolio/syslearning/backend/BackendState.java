// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

/**
 * Everything the stand-in backend holds, shared by all handler classes. Each part is
 * thread-safe on its own. Later modules (courses, modules, classes, videos, activation) add
 * their part here.
 */
public class BackendState {
    public final Accounts accounts = new Accounts();
    public final AppVersions versions = new AppVersions();
    public final Books books = new Books();
    public final Modules modules = new Modules(books, DubbingMedia.MODULES_DIR);
    public final Schools schools = new Schools();
    public final Classes classes = new Classes();
    public final Orders orders = new Orders(books);
    public final Dubbing dubbing = new Dubbing(accounts);
    public final ObjectStorage objects = new ObjectStorage();
}
