#!/usr/bin/env bash
# Does what Maven alone can't with AARs: takes the libraries' closure (highest versions, as Gradle does),
# compiles the app's and libraries' resources with aapt into target/aar/res.apk, and puts the
# libraries' classes with their R classes into target/aar/libs.jar, which pom.xml puts on the classpath.
set -eo pipefail
cd "$(dirname "$0")"
T=target/aar M=${MAVEN_REPO:-$HOME/.m2/repository} D=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
rm -rf $T && mkdir -p $T/classes $T/gen $T/x
pom() { echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$1</dependencies>$2</project>" >$T/pom.xml; }
dep() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>$4</type>$5</dependency>"; }
roots="$(dep com.onesignal OneSignal 5.1.20 aar)$(dep androidx.appcompat appcompat 1.3.1 aar)$(dep androidx.test monitor 1.8.0 aar)$(dep androidx.test.espresso espresso-idling-resource 3.7.0 aar)"
tree() { pom "$@" && mvn -q -B -f $T/pom.xml $D:tree -Dverbose -DoutputFile=tree.txt >&2 && grep -oE '[[:alnum:]._-]+:[[:alnum:]._-]+:[a-z]+:[^: ]+:' $T/tree.txt |
  grep -v '^org\.jetbrains' | sort -t: -k1,2 -k4V | awk -F: '{v[$1" "$2]=$4} END {for (k in v) print k, v[k]}'; }
managed=$(tree "$roots" | while read g a v; do dep $g $a $v jar; done)
list=$(tree "$roots" "<dependencyManagement><dependencies>$managed</dependencies></dependencyManagement>")
deps=
while read g a v; do
  grep -q '<packaging>aar' "$M/${g//.//}/$a/$v/$a-$v.pom" && t=aar || t=jar
  deps+=$(dep $g $a $v $t '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>')
done <<<"$list"
pom "$deps"
mvn -q -B -f $T/pom.xml $D:copy-dependencies -DoutputDirectory=lib
res= pkgs=
for f in $T/lib/*; do
  case $f in
  *.aar)
    d=$T/x/$(basename $f .aar) && unzip -qo $f -d $d
    if [ -d $d/res ]; then
      find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res+=" -S $d/res" pkgs+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
    fi
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done ;;
  *) unzip -qo $f -d $T/classes ;;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J $T/gen -F $T/res.apk
rm $T/gen/com/belnofen/win/casino/R.java
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
jar cf $T/libs.jar -C $T/classes .
