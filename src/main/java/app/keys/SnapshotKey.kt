package app.keys

/** The key a snapshot is taken under; snapshots under equal keys may be equal. */
interface SnapshotKey
