package execution;

// The context a dispatcher is handed with each block.
public interface ExecutionContext {
}
