package loading;

public interface LoadCallback {
}
