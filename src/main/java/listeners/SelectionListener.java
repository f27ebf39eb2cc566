package listeners;

public interface SelectionListener {
    void onItemSelected(int position, String type);
}
