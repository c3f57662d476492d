package localgeneration

import java.io.File

/** Where the feed keeps the images it generated, as files. */
class LocalImageStore(val dir: File)
