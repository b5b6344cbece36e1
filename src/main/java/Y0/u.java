package Y0;

public interface u extends kotlinx.coroutines.CoroutineScope {
}
