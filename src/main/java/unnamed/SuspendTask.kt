package unnamed

suspend fun SuspendTask(source: SuspendSource, kind: Int) {
    // Only awaits the source; kind is not read.
    source.await()
}
