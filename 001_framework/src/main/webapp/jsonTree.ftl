${jsonTree!}
