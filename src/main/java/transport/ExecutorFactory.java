/*
 * One shared instance, created when the class is first loaded.
 */
package transport;

public class ExecutorFactory {
    public static final ExecutorFactory instance = new ExecutorFactory();
}
