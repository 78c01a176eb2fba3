// Stand-in for an async library internal (a future source), only named by BackgroundTask.
package i8;

public interface b_2 {
}
