// Run by gmavenplus in generate-sources (see pom.xml). Plain Maven knows nothing of Android, so this:
//  1. sets the main source roots: a copy of src/main/java less the files that the README leaves out of the
//     build (so that kotlinc and javac both skip them), and stubs/;
//  2. unpacks each AAR into target/aars and puts its classes.jar (and libs/*.jar) on the class path;
//  3. links src/main/res with the AARs' resources by Debian's aapt into target/app.ap_ (Robolectric reads it)
//     and makes one R class for flare.client.app and one for each AAR package, compiled into target/r-classes.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import javax.tools.ToolProvider
import java.nio.file.*
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
target.mkdirs()

// 1. Source roots
def leftOut = [] as Set
boolean inList = false
new File(base, 'README.md').eachLine { line ->
    if (line.startsWith('## ')) inList = line.startsWith('## Left out of the build')
    def m = inList ? (line =~ /^- `src\/main\/java\/([^`]+)`/) : null
    if (m) leftOut << m.group(1)
}
def srcIn = new File(base, 'src/main/java')
def appSrc = new File(target, 'app-src')
appSrc.deleteDir()
srcIn.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcIn.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (rel in leftOut) return
    def out = new File(appSrc, rel)
    out.parentFile.mkdirs()
    Files.copy(f.toPath(), out.toPath(), StandardCopyOption.COPY_ATTRIBUTES)
}
def roots = project.compileSourceRoots
roots.clear()
roots << appSrc.path
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) roots << stubs.path
log.info("Sources: ${leftOut.size()} files left out of the build")

// 2. AARs
def onClasspath = new DefaultArtifactHandler('jar')
onClasspath.addedToClasspath = true
onClasspath.extension = 'jar'
onClasspath.language = 'java'
def aarDir = new File(target, 'aars')
def resolved = new LinkedHashSet(project.artifacts)
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        rewriteRes(new File(dir, 'res'))
        new File(dir, '.done').text = ''
    }
    def classes = new File(dir, 'classes.jar')
    a.file = classes
    a.artifactHandler = onClasspath
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { lib ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + '-' + lib.name - '.jar', a.version, a.scope, 'jar', null, onClasspath)
        extra.file = lib
        resolved << extra
    }
    aars << dir
}

// 3. Resources and R classes
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'app.ap_')
def rTxtDir = new File(target, 'r-txt')
rTxtDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-crunch', '--no-version-vectors', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', apk.path,
           '--output-text-symbols', rTxtDir.path, '-J', rTxtDir.path]
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
aars.each { d -> if (new File(d, 'res').isDirectory()) cmd += ['-S', new File(d, 'res').path] }
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def symbols = [:]   // "type name" -> [javaType, value]
new File(rTxtDir, 'R.txt').eachLine { l ->
    def p = l.split(' ', 4)
    symbols[p[1] + ' ' + p[2]] = [p[0], p[3]]
}
def packages = ['flare.client.app': null]   // package -> symbol keys (null: all)
aars.each { d ->
    def rTxt = new File(d, 'R.txt')
    if (!rTxt.exists() || rTxt.length() == 0) return
    def pkg = (new File(d, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    def keys = packages.computeIfAbsent(pkg) { [] as Set }
    if (keys != null) rTxt.eachLine { l -> def p = l.split(' ', 4); if (p.length == 4) keys << (p[1] + ' ' + p[2]) }
}
def rHash = new File(rTxtDir, 'R.txt').text.hashCode() + ':' + packages.keySet().join(',').hashCode()
def rClasses = new File(target, 'r-classes')
def rStamp = new File(rClasses, '.stamp')
if (!rStamp.exists() || rStamp.text != rHash.toString()) {
    def rSrc = new File(target, 'r-src')
    rSrc.deleteDir(); rClasses.deleteDir(); rClasses.mkdirs()
    def files = []
    packages.each { pkg, keys ->
        def byType = new TreeMap<String, List<String>>()
        symbols.each { k, v ->
            if (keys != null && !(k in keys)) return
            def (type, name) = k.split(' ')
            def value = v[0] == 'int[]' ? 'new int[] ' + v[1] : v[1]
            byType.computeIfAbsent(type) { [] } << "    public static final ${v[0]} ${name} = ${value};".toString()
        }
        def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
        byType.each { type, ls -> sb << "  public static final class ${type} {\n" << ls.join('\n') << "\n  }\n" }
        sb << "}\n"
        def f = new File(rSrc, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = sb.toString()
        files << f
    }
    def javac = ToolProvider.systemJavaCompiler
    def fm = javac.getStandardFileManager(null, null, null)
    def ok = javac.getTask(null, fm, null, ['-d', rClasses.path, '--release', '17', '-nowarn'], null,
            fm.getJavaFileObjectsFromFiles(files)).call()
    if (!ok) throw new RuntimeException('R classes failed to compile')
    rStamp.text = rHash.toString()
}
def rArtifact = new DefaultArtifact('flare.client', 'generated-r', '1.0', 'compile', 'jar', null, onClasspath)
rArtifact.file = rClasses
resolved << rArtifact
project.resolvedArtifacts = resolved

static void unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// aapt v1 rejects some aapt2-era forms in these AARs, and Debian's framework-res.apk is API 29: rewrite them.
static void rewriteRes(File res) {
    if (!res.isDirectory()) return
    res.listFiles().findAll { it.name =~ /-v(3\d|[4-9]\d)(-|$)/ }.each { it.deleteDir() }   // newer than API 29
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
        macros.each { k, v -> t = t.replace('@macro/' + k, v) }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" name="$1">$2</item>')
        t = t.replaceAll(/(<attr name="android:[^"]+") format="[^"]+"/, '$1')
        t = t.replaceAll(/<attr format="[^"]+" (name="android:[^"]+")/, '<attr $1')
        if (f.parentFile.name.startsWith('layout')) t = t.replace('"@id/', '"@+id/')
        // attributes newer than API 29
        t = t.replaceAll(/(?s)<item name="android:(lStar|[a-zA-Z]+Api3\d)"[^>]*>.*?<\/item>/, '')
        t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
        t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '')
        if (t != o) f.text = t
    }
}
