#!/bin/sh
# Makes the stand-in server's TLS files: make-certs.sh DIR [ADDRESS]
# DIR/server.p12 (key pair, for -Degepie.server.keystore), DIR/truststore.p12 (its certificate, for
# -Djavax.net.ssl.trustStore) and DIR/hosts (the app's host names -> ADDRESS, for -Djdk.net.hosts.file).
# Password of both stores: changeit. ADDRESS defaults to 127.0.0.1.
set -e
dir=${1:?usage: make-certs.sh DIR [ADDRESS]}
addr=${2:-127.0.0.1}
names="api.example app-server.example taskhub.example avatars.example rating-api.example"
mkdir -p "$dir"
rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.cer"
keytool -genkeypair -alias egepie -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
  -ext SAN=dns:api.example,dns:app-server.example,dns:taskhub.example,dns:avatars.example,dns:rating-api.example \
  -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias egepie -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer"
keytool -importcert -noprompt -alias egepie -file "$dir/server.cer" \
  -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass changeit
rm -f "$dir/server.cer"
# The hosts file replaces name lookup for the whole JVM, so localhost and this machine's name stay resolvable too.
printf '%s %s\n127.0.0.1 localhost %s\n' "$addr" "$names" "$(hostname)" > "$dir/hosts"
