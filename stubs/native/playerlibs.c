/* Stand-in for the native player libraries (libijkjni.so, libvlcffmpeg.so) that SplashActivity
   loads. pom.xml builds this empty library under both names at build time, for the machine's own
   architecture, into target/native, which surefire puts on java.library.path. */
