/*
 * Returns the name of whichever thread calls currentThreadName.
 */
package tasks.serial;

public final class ThreadNames {

    public static String currentThreadName(){
        return Thread.currentThread().getName();
    }
}
