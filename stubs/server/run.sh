#!/bin/sh
# Starts the replacement backend (the stand-in for the app's main, py/GIS and Google web APIs) alone,
# on 127.0.0.1:<port> (default 8089), until stopped with Ctrl-C. Needs the JDK and Gson in the local
# Maven repository (any build of the project fetches it). Usage: stubs/server/run.sh [port]
set -e
cd "$(dirname "$0")/../.."
GSON="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}"
[ -f "$GSON" ] || mvn -q -B dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
OUT=target/server-classes
mkdir -p "$OUT"
javac -d "$OUT" -cp "$GSON" stubs/server/java/com/lannedor/citybus/server/*.java
exec java -cp "$OUT:$GSON:stubs/server/data" com.lannedor.citybus.server.ReplacementServer "$@"
