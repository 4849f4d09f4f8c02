// android.groovy - run by gmavenplus-plugin (see pom.xml) twice:
//  androidPhase=main (generate-sources): resolves the Android libraries listed in <android.deps> and
//    <android.testDeps> (AARs or jars, transitively, highest version wins as in Gradle), unpacks the AARs,
//    adds their classes.jar to Maven's class path as system-scoped dependencies, runs Debian's aapt to
//    make the app's R.java, one R.java per library package and a resources .apk, and writes
//    com/android/tools/test_config.properties so Robolectric loads those binary resources.
//  androidPhase=test (generate-test-sources): adds the test-only libraries after main code is compiled.
// Needs: apt-get install aapt android-framework-res.  Bound by GMavenPlus: project, session, log.
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionException
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

def out = new File(project.build.directory, 'android')
def addSystemDeps = { List<File> jars ->
  jars.each { f ->
    project.model.addDependency(new org.apache.maven.model.Dependency(groupId: 'android.libs',
        artifactId: f.parentFile.name + '.' + f.name, version: '0', scope: 'system', systemPath: f.absolutePath))
  }
  project.setDependencyArtifacts(null)   // make Maven re-read the dependency list for the next mojos
}

if (binding.variables['androidPhase'] == 'test') {   // second run: only add the test-only libraries
  addSystemDeps(new File(out, 'test-classpath.txt').readLines().collect { new File(it) })
  return
}

// ---- sources: stubs/ is a second source root ----
if (new File(project.basedir, 'stubs').directory) project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

def system = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.dependencyGraphTransformer = null          // keep every version; we pick the highest, as Gradle does
rs.repositoryListener = null                  // no 'POM ... is missing' noise from versions we drop anyway
def repos = project.remoteProjectRepositories

def newer = { a, b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def list = { String key -> (project.properties[key] ?: '').split(/\s+/).findAll { it } }
def mainRoots = list('android.deps'), testRoots = list('android.testDeps')
// AARs that Maven itself resolved (e.g. androidx.test:monitor from Robolectric) but keeps off the class path
project.artifacts.findAll { it.type == 'aar' }.each { testRoots << "$it.groupId:$it.artifactId:$it.version".toString() }

def strict = [:]                               // <dependencyManagement> entries are fixed
project.dependencyManagement?.dependencies?.each { strict["$it.groupId:$it.artifactId".toString()] = it.version }
def pins = [:] + strict

def collect = { List<String> roots, boolean lenient ->
  def deps = roots.collect { c -> def p = c.split(':'); new Dependency(new DefaultArtifact(p[0], p[1], 'jar', pins["${p[0]}:${p[1]}"] ?: p[2]), 'compile') }
  def managed = pins.collectMany { ga, v -> def (g, a) = ga.split(':'); ['jar', 'aar'].collect { new Dependency(new DefaultArtifact(g, a, it, v), null) } }
  def root
  try { root = system.collectDependencies(rs, new CollectRequest(deps, managed, repos)).root }
  catch (DependencyCollectionException e) {
    if (!lenient) throw e
    root = e.result.root
  }
  def seen = [:], floors = [:], visited = new HashSet()
  def floor = { ga, v -> if (newer(v, floors[ga])) floors[ga] = v }
  def walk
  walk = { node ->
    node.children.each { c ->
      def a = c.artifact, ga = "$a.groupId:$a.artifactId".toString()
      if (newer(a.version, seen[ga])) seen[ga] = a.version
      if (visited.add("$ga:$a.version".toString())) {
        // Gradle publishes its version constraints as <dependencyManagement> in the POM: honour them as floors
        try {
          system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(a, repos, null)).managedDependencies.each { m ->
            if (m.artifact.version ==~ /[0-9][^\[\](),]*/)
              ['', '-android', '-jvm'].each { floor("$m.artifact.groupId:$m.artifact.artifactId$it".toString(), m.artifact.version) }
          }
        } catch (e) { }
        walk(c)
      }
    }
  }
  walk(root)
  // a Kotlin Multiplatform root (X) must not stay below its platform artifact (X-android, X-jvm)
  seen.each { ga, v -> def base = ga.replaceFirst(/-(android|jvm)$/, ''); if (base != ga) floor(base, v) }
  [seen, floors]
}

for (i in 1..10) {                             // raise pins until the graph is stable
  def (seen, floors) = collect(mainRoots + testRoots, true)
  def changed = false
  (seen + floors).keySet().each { ga ->
    def v = [seen[ga], floors[ga]].findAll().max { new ComparableVersion(it) }
    if (!strict.containsKey(ga) && newer(v, pins[ga])) { pins[ga] = v; changed = true }
  }
  if (!changed) break
  log.info("android.groovy: pass $i raised pins")
}
def all = collect(mainRoots + testRoots, false)[0]
def mainSet = collect(mainRoots, false)[0]

def mavenOwned = project.artifacts.findAll { it.artifactHandler.addedToClasspath }.collectEntries { ["$it.groupId:$it.artifactId".toString(), it.version] }
def lrm = rs.localRepositoryManager
def packagingOf = { g, a, v ->
  def pom = new File(lrm.repository.basedir, lrm.getPathForLocalArtifact(new DefaultArtifact(g, a, 'pom', v)))
  def m = pom.exists() ? (pom.text =~ /<packaging>\s*(\w+)\s*<\/packaging>/) : null
  m?.find() ? m.group(1) : 'jar'
}
def resolveFile = { g, a, v ->
  def pk = packagingOf(g, a, v)
  if (pk == 'pom') return null
  for (ext in (pk == 'aar' ? ['aar', 'jar'] : ['jar', 'aar'])) {
    try { return system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file }
    catch (org.eclipse.aether.resolution.ArtifactResolutionException ignored) { }
  }
  log.warn("android.groovy: no jar or aar for $g:$a:$v (a Kotlin Multiplatform root?), skipped")
  null
}
def explode = { File aar, File dest ->          // classes.jar, libs/*.jar, res/, R.txt, AndroidManifest.xml
  if (new File(dest, '.done').exists()) return
  new ZipFile(aar).withCloseable { z ->
    z.entries().findAll { !it.directory && (it.name in ['classes.jar', 'R.txt', 'AndroidManifest.xml'] || it.name.startsWith('res/') || it.name ==~ /libs\/[^\/]+\.jar/) }.each { e ->
      def f = new File(dest, e.name); f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) }
      if (e.name ==~ /res\/values[^\/]*\/.*\.xml/)   // aapt 1 knows only <item type="id">
        f.text = f.text.replaceAll(/<id\s+name=("[^"]*")\s*\/>/, '<item type="id" name=$1/>')
    }
  }
  // aapt 1 knows no <macro>: inline each macro's value where @macro/name is used
  def resDir = new File(dest, 'res'), macros = [:]
  def xmls = resDir.directory ? resDir.listFiles().collectMany { d -> d.listFiles().findAll { it.name.endsWith('.xml') } } : []
  xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
    def t = f.text
    (t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
    // nor a format on an android: attribute inside a declare-styleable
    f.text = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '').replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
  }
  // nor an @id/ used before the @+id/ that declares it
  xmls.findAll { it.parentFile.name.startsWith('layout') }.each { f -> def t = f.text; if (t.contains('"@id/')) f.text = t.replace('"@id/', '"@+id/') }
  if (macros) xmls.each { f -> def t = f.text; if (t.contains('@macro/')) f.text = t.replaceAll(/@macro\/([A-Za-z0-9_]+)/) { m0, n -> macros[n] } }
  new File(dest, '.done').text = ''
}

def mainJars = [], testJars = [], aarDirs = []
all.sort().each { ga, v ->
  if (mavenOwned.containsKey(ga)) {
    if (newer(v, mavenOwned[ga])) log.warn("android.groovy: $ga $v wanted, Maven has ${mavenOwned[ga]}")
    return
  }
  def (g, a) = ga.split(':')
  def file = resolveFile(g, a, v)
  if (file == null) return
  def jars
  if (file.name.endsWith('.aar')) {
    def dir = new File(out, "aar/$g.$a-$v")
    explode(file, dir)
    jars = [new File(dir, 'classes.jar')].findAll { it.exists() } + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    aarDirs << dir
  } else jars = [file]
  (mainSet.containsKey(ga) ? mainJars : testJars).addAll(jars)
}
out.mkdirs()
new File(out, 'test-classpath.txt').text = testJars.join('\n')
new File(out, 'versions.txt').text = all.sort().collect { ga, v -> "$ga:$v" + (mavenOwned[ga] ? " (Maven: ${mavenOwned[ga]})" : '') }.join('\n')
addSystemDeps(mainJars)
log.info("android.groovy: ${mainJars.size()} main and ${testJars.size()} test jars, ${aarDirs.size()} AARs")

// ---- resources: Debian's aapt 1 and its API 29 framework-res.apk ----
def run = { List cmd ->
  def proc
  try { proc = cmd*.toString().execute() }
  catch (IOException e) { throw new RuntimeException("cannot run ${cmd[0]}: apt-get install aapt android-framework-res", e) }
  def stdout = new StringBuffer(), stderr = new StringBuffer()
  proc.waitForProcessOutput(stdout, stderr)
  def noise = stderr.readLines().findAll { !(it =~ /ResourceType W .*(entry count inconsistent|is beyond type entryCount)/) }
  if (proc.exitValue() != 0) throw new RuntimeException("${cmd[0..1]} failed (${proc.exitValue()}):\n${noise.join('\n')}")
  if (noise) log.warn("${cmd[0..1]}: ${noise.join('\n')}")
  stdout.toString()
}
// framework-res.apk lacks the android:attr IDs added after API 29 (lStar, ...): declare them, with the IDs
// from android-all's android.R$attr, in a small extra "android" package that aapt includes beside it.
def frameworkRes = project.properties['android.frameworkRes']
if (!new File(frameworkRes).file) throw new RuntimeException("no $frameworkRes: apt-get install aapt android-framework-res")
def known = (run(['aapt', 'dump', 'resources', frameworkRes]) =~ /spec resource (0x0101[0-9a-f]{4}) android:attr/).collect { it[1] } as Set
def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }.file
def rAttr = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null).loadClass('android.R$attr')
def hex = { int id -> String.format('0x%08x', id) }
def extra = rAttr.fields.findAll { (it.getInt(null) >>> 16) == 0x0101 && !known.contains(hex(it.getInt(null))) }
def fx = new File(out, 'android-extra'); new File(fx, 'res/values').mkdirs()
new File(fx, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>'
new File(fx, 'res/values/attrs.xml').text = '<resources>\n' + extra.collect { f ->
  """  <attr name="${f.name}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>
  <public type="attr" name="${f.name}" id="${hex(f.getInt(null))}"/>""" }.join('\n') + '\n</resources>\n'
run(['aapt', 'package', '-f', '-x', '-M', "$fx/AndroidManifest.xml", '-S', "$fx/res", '-F', "$fx/android-extra.apk"])
log.info("android.groovy: ${extra.size()} android attrs newer than framework-res declared")

def resDirs = aarDirs.collect { new File(it, 'res') }.findAll { it.directory }
def gen = new File(project.build.directory, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def apk = new File(out, 'resources.ap_')
run(['aapt', 'package', '-f', '-m', '--auto-add-overlay',
     '-M', "${project.basedir}/src/main/AndroidManifest.xml", '-I', frameworkRes, '-I', "$fx/android-extra.apk",
     '-S', "${project.basedir}/src/main/res"] + resDirs.collectMany { ['-S', it.path] } +
    (new File(project.basedir, 'src/main/assets').directory ? ['-A', "${project.basedir}/src/main/assets"] : []) +
    ['-J', gen.path, '-F', apk.path, '--output-text-symbols', out.path])
// Each library's R class (their code reads e.g. androidx.compose.ui.R$id) holds the symbols of its own
// R.txt, with the app's final IDs, as the Android Gradle plugin does.
def symbols = [:]                                   // "type name" -> R.txt line of the app
new File(out, 'R.txt').eachLine { l -> def t = l.split(' ', 4); symbols["${t[1]} ${t[2]}".toString()] = l }
def missing = 0
aarDirs.findAll { new File(it, 'classes.jar').exists() && new File(it, 'R.txt').exists() }.groupBy { d ->
  (new File(d, 'AndroidManifest.xml').text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
}.each { pkg, dirs ->
  def byType = new TreeMap()
  dirs.each { d -> new File(d, 'R.txt').eachLine { l ->
    def t = l.split(' ', 4)
    if (t.size() < 3) return
    def app = symbols["${t[1]} ${t[2]}".toString()]
    if (app == null) { missing++; return }
    def a = app.split(' ', 4)
    byType.computeIfAbsent(a[1], { new TreeMap() })[a[2]] =
        a[0] == 'int[]' ? "public static final int[] ${a[2]} = ${a[3]};" : "public static final int ${a[2]} = ${a[3]};"
  } }
  def f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
  f.text = "package $pkg;\n\npublic final class R {\n" + byType.collect { type, fields ->
    "  public static final class $type {\n" + fields.values().collect { "    $it" }.join('\n') + "\n  }\n" }.join('') + "}\n"
}
if (missing) log.warn("android.groovy: $missing library R symbols not in the app's resources")
project.addCompileSourceRoot(gen.path)
log.info("android.groovy: resources in $apk, R classes in $gen")

// Robolectric finds the app's manifest and binary resources through this file on the test class path
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=${(manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : '' }}
"""
