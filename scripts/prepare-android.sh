#!/bin/sh
# Android part of the Maven build (run by antrun in generate-sources, from the project root):
# unpacks the AARs that the dependency plugin copied, puts their classes on the class paths,
# links the app's and the libraries' resources with Debian's aapt into target/resources.ap_ and R
# classes, and compiles the JNI library native-lib.
# Argument: the JDK home (for the JNI headers).
set -e
JDK_HOME="$1"
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/native

unpack() { # $1 aar folder, $2 classes folder
    [ -d "$1" ] || return 0
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        name=$(basename "$f" .aar)
        dir=$T/aar/$name
        if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
            rm -rf "$dir" && mkdir -p "$dir"
            (cd "$dir" && jar xf "../../../$f")
        fi
        [ -f "$dir/classes.jar" ] && (cd "$2" && jar xf "../../$dir/classes.jar")
    done
    return 0
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes
rm -rf $T/classes/META-INF/*.kotlin_module

RES_ARGS=""
PACKAGES=""
for dir in $T/aar/*; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS="$RES_ARGS -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && PACKAGES="$PACKAGES${PACKAGES:+:}$pkg"
    fi
done

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F $T/resources.ap_ -J $T/generated-sources/r --extra-packages "$PACKAGES"

gcc -shared -fPIC -I"$JDK_HOME/include" -I"$JDK_HOME/include/linux" \
    -o $T/native/libnative-lib.so src/main/cpp/native-lib.c
