// aars.groovy - run by gmavenplus-plugin (goal execute) in generate-sources, after Maven has
// resolved the project's dependencies (the mojo requires test-scope resolution).
//
// For every dependency of type aar:
//   * unpack classes.jar, libs/*.jar, res/, assets/, AndroidManifest.xml, R.txt to target/aars/
//   * point the Maven artifact at its classes.jar and give it a handler that is "added to
//     classpath", so kotlin-maven-plugin, maven-compiler-plugin and surefire all see it
//     (Maven resolves a project's dependencies once per build; later mojos reuse these objects)
//   * add libs/*.jar inside the AAR as extra artifacts of the same scope
// Then run aapt over the app's res/ and the non-test AARs' res/ to make R.java for the app
// package and every library package, and a resource apk, and write Robolectric's
// com/android/tools/test_config.properties pointing at the manifest and that apk.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def genR = new File(target, 'generated-sources/aapt')
def aaptOut = new File(target, 'aapt')
def testRes = new File(target, 'generated-test-resources/aapt')
def manifest = new File(project.basedir, project.properties['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, project.properties['android.res'] ?: 'src/main/res')
def appAssets = new File(project.basedir, project.properties['android.assets'] ?: 'src/main/assets')
def frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = project.properties['aapt'] ?: 'aapt'
if (!new File(frameworkRes).isFile())
    throw new IllegalStateException("$frameworkRes not found: apt-get install aapt android-framework-res")
def run = { List<String> cmd ->
    def p
    try { p = new ProcessBuilder(cmd).redirectErrorStream(true).start() }
    catch (IOException e) { throw new IllegalStateException("cannot run ${cmd[0]}: apt-get install aapt android-framework-res", e) }
    def text = p.inputStream.text
    [p.waitFor(), text]
}

def classpathHandler = { String type ->
    def h = new DefaultArtifactHandler(type)
    h.extension = 'jar'; h.language = 'java'; h.addedToClasspath = true
    h
}

// Debian's aapt is aapt1 (Android 10) and its framework-res.apk is API 29. AAR resources are
// written for aapt2 and newer frameworks, so our unpacked copy is adjusted before aapt sees it:
//  * <id name="x"/> becomes <item type="id" name="x"/> (aapt1 does not know the short form)
//  * references to framework resources newer than API 29 are removed: <attr name="android:X"/>
//    and <item name="android:X"> for unknown attributes; a values entry whose value refers to an
//    unknown @android:type/name or ?android:attr/name; such attributes in other XML files, or the
//    whole file when it sits in a -vNN folder for API 30 and up. Every removal is logged.
def fwRes = null
def framework = {
    if (fwRes == null) {
        def (rc, text) = run([aapt, 'dump', 'resources', frameworkRes])
        if (rc != 0) throw new IllegalStateException("aapt dump resources $frameworkRes failed:\n$text")
        fwRes = (text =~ /android:(\w+\/[\w.]+):/).collect { it[1] } as Set
    }
    fwRes
}
def dropped = new TreeSet()
def sanitize = { File res ->
    def known = framework()
    def unknownRef = { String t ->
        def bad = (t =~ /[@?]android:(?:(\w+)\/)?([\w.]+)/).findAll { m -> !known.contains((m[1] ?: 'attr') + '/' + m[2]) }
        bad ? bad.collect { m -> (m[1] ?: 'attr') + '/' + m[2] } : null
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8'); def o = t
        def dir = f.parentFile.name
        if (dir.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { m, n ->
                if (known.contains('attr/' + n)) return m; dropped << ("attr/" + n); '' }
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { m, n, rest ->
                if (known.contains('attr/' + n)) return m; dropped << ("attr/" + n); '' }
            // a one-level entry (<color>, <dimen>, <item>, ...) whose value names an unknown framework resource
            t = t.replaceAll(/(?s)<(\w+)\s[^>]*>[^<]*<\/\1>/) { m, tag ->
                def bad = unknownRef(m); if (!bad) return m; dropped.addAll(bad); '' }
        } else {
            def bad = unknownRef(t)
            def api = (dir =~ /-v(\d+)/).with { it.find() ? it.group(1) as int : 0 }
            if (bad && api > 29) { dropped.addAll(bad); f.delete(); return }
            t = t.replaceAll(/\s+android:(\w+)="([^"]*)"/) { m, n, v ->
                if (known.contains('attr/' + n) && !unknownRef(v)) return m; dropped << ("attr/" + n); '' }
        }
        if (t != o) f.setText(t, 'UTF-8')
    }
}

def unpack = { File aar, File dest ->
    def stamp = new File(dest, '.unpacked')
    if (stamp.isFile() && stamp.text == aar.path + ':' + aar.lastModified()) return
    dest.deleteDir(); dest.mkdirs()
    def root = dest.canonicalPath + File.separator
    new ZipFile(aar).withCloseable { zip ->
        zip.entries().each { e ->
            def n = e.name
            if (e.isDirectory()) return
            boolean wanted = n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' ||
                    n.startsWith('res/') || n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar'))
            if (!wanted) return
            def f = new File(dest, n)
            if (!f.canonicalPath.startsWith(root)) throw new IllegalStateException("bad entry $n in $aar")
            f.parentFile.mkdirs()
            zip.getInputStream(e).withCloseable { i -> f.withOutputStream { o -> o << i } }
        }
    }
    def res = new File(dest, 'res')
    if (res.isDirectory()) sanitize(res)
    stamp.text = aar.path + ':' + aar.lastModified()
}

def appPackage = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]
// the code imports its R from this package (the manifest's package needs a dot, this one has none)
def rPackage = project.properties['android.r.package'] ?: appPackage
def libraries = []      // [pkg, res dir or null, assets dir or null, test?]
def extra = []
def all = new LinkedHashSet(project.artifacts)
all.findAll { it.type == 'aar' }.each { a ->
    def dest = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    unpack(a.file, dest)
    def m = new File(dest, 'AndroidManifest.xml')
    def pkg = m.isFile() ? (m.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def res = new File(dest, 'res'); def assets = new File(dest, 'assets')
    if (pkg) libraries << [pkg: pkg, res: (res.isDirectory() && res.list().length > 0) ? res : null,
                           assets: assets.isDirectory() ? assets : null, test: a.scope == 'test']
    def classes = new File(dest, 'classes.jar')
    if (classes.isFile()) {
        a.file = classes
        a.artifactHandler = classpathHandler('aar')
    }
    def libsDir = new File(dest, 'libs')
    if (libsDir.isDirectory()) libsDir.eachFileMatch(~/.*\.jar/) { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name.replaceAll(/\.jar$/, ''),
                a.baseVersion, a.scope, 'jar', null, classpathHandler('jar'))
        x.file = j; x.resolved = true
        extra << x
    }
}
if (extra) { all.addAll(extra); project.resolvedArtifacts = all }
log.info("AARs: ${all.count { it.type == 'aar' }} unpacked, ${extra.size()} inner jars; classes.jar of each put on the class path")
if (dropped) {
    aaptOut.mkdirs()
    new File(aaptOut, 'removed-framework-refs.txt').text = dropped.join('\n') + '\n'
    log.info("aapt1/API 29: removed ${dropped.size()} references to framework resources newer than API 29 " +
            "(${dropped.take(3).join(', ')}${dropped.size() > 3 ? ', ...' : ''}; list in target/aapt/removed-framework-refs.txt)")
}

// ---- aapt: R.java for the app and each (non-test) library package, plus a resource apk ----
genR.mkdirs(); aaptOut.mkdirs()
def apk = new File(aaptOut, 'resources.ap_')
def mainLibs = libraries.findAll { !it.test }
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', genR.path, '-F', apk.path,
           '--custom-package', rPackage]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
mainLibs.each { if (it.res) cmd += ['-S', it.res.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
def pkgs = (mainLibs*.pkg.unique() - rPackage)
if (pkgs) cmd += ['--extra-packages', pkgs.join(':')]
log.info("aapt: ${mainLibs.count { it.res }} library res dirs, ${pkgs.size()} extra R packages")
def (rc, out) = run(cmd)
if (rc != 0) {
    log.error(out)
    throw new IllegalStateException("aapt failed (exit $rc): ${cmd.join(' ')}")
}
if (out.trim()) log.debug(out)
project.addCompileSourceRoot(genR.path)

// ---- Robolectric: where the manifest and the binary resources are ----
def cfg = new File(testRes, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = rPackage
if (appAssets.isDirectory()) props['android_merged_assets'] = appAssets.absolutePath
cfg.withWriter { props.store(it, 'written by build/aars.groovy') }
if (!project.testResources.any { it.directory == testRes.path }) {
    def r = new Resource(); r.directory = testRes.path
    project.addTestResource(r)
}
